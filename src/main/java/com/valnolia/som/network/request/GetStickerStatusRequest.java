/*
 * Asks the server for the current user's sticker status and copies the answer into local data. The
 * sticker status and time-place go onto the user row, and the campaign status goes onto the user's
 * campaign row. startRequest sends the user id and access token; takeAnswerForOneself applies the
 * answer and saves it.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.network.answer.StickerStatusAnswer;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class GetStickerStatusRequest extends SomBaseRequest<StickerStatusAnswer> {
    private static final String REQUEST_URL = "https://api.service.example/api/sticker_status";

    @DebugLog
    public static void startRequest(Response.Listener<StickerStatusAnswer> successListener, Response.ErrorListener failureListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());
        SomApplication.getVolley().addToRequestQueue(new GetStickerStatusRequest(params, successListener, failureListener));
    }

    private GetStickerStatusRequest(Map<String, String> params, Response.Listener<StickerStatusAnswer> successListener, Response.ErrorListener failureListener) {
        super(GetStickerStatusRequest.class.getSimpleName(), REQUEST_URL, successListener, failureListener,
                StickerStatusAnswer.class, params);
    }

    @DebugLog
    @Override
    protected boolean takeAnswerForOneself(StickerStatusAnswer answer) {
        UserEntity userEntity = SomApplication.getCurrentUser();
        userEntity.setStickerStatus(answer.getStickerStatus());
        userEntity.setTimePlace(answer.getTimePlace());
        // The campaign is looked up by the user's campaign id. If no such row exists locally, the
        // campaign status from the answer is dropped, while the user row is still updated below.
        CampaignEntity campaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(userEntity.getUserCampaignId());
        if (campaignEntity != null) {
            campaignEntity.setCampaignStatus(answer.getCampaignStatus());
            SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().update(campaignEntity);
        }
        SomApplication.getGreenDao().getDaoSession().getUserEntityDao().update(userEntity);
        return false;
    }
}
