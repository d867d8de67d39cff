/*
 * Fetches the campaign list and syncs the local campaign table with it. startRequest sends the
 * current user's id and access token. takeAnswerForOneself first collects the ids of all stored
 * campaigns. It then updates or inserts a row for each campaign in the answer and strikes that id
 * off the collection. Ids still left were absent from the answer and are deleted, except the
 * campaign the current user takes part in.
 */
package com.valnolia.som.network.request;

import com.android.volley.Response;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.CampaignEntityDao;
import com.valnolia.som.network.answer.CampaignInfo;
import com.valnolia.som.network.answer.CampaignsListAnswer;

import de.greenrobot.dao.query.QueryBuilder;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CampaignsListRequest extends SomBaseRequest<CampaignsListAnswer> {

     private static final String REQUEST_URL = "https://api.stickercampaign.example/api/campaigns_list";

    private CampaignsListRequest(Map<String, String> params, Response.Listener<CampaignsListAnswer> listener,
                               Response.ErrorListener errorListener) {
        super(CampaignsListRequest.class.getSimpleName(), REQUEST_URL, listener, errorListener, CampaignsListAnswer.class, params);
    }

    @DebugLog
    public static void startRequest(Response.Listener<CampaignsListAnswer> listener, Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("user_id", SomApplication.getCurrentUserId().toString());
        params.put("access_token", SomApplication.getAccessToken());

        SomApplication.getVolley().addToRequestQueue(new CampaignsListRequest(params, listener, errorListener));
    }

    @Override
    protected boolean takeAnswerForOneself(CampaignsListAnswer answer) {
        CampaignEntityDao campaignEntityDao = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao();
        QueryBuilder<CampaignEntity> campaignQueryBuilder =campaignEntityDao.queryBuilder();
        // The loaded list serves only to snapshot the ids and is cleared right afterwards.
        List<CampaignEntity> campaignEntityList = campaignQueryBuilder.list();
        LinkedList<Long> idLinkedList = new LinkedList<Long>();
        for (int i =0; i < campaignEntityList.size(); i++){
            idLinkedList.add(campaignEntityList.get(i).getId());
        }
        campaignEntityList.clear();

        LinkedList<CampaignInfo> campaignLinkedList = answer.getCampaignLinkedList();
        // Only logo, name, free slots and start and stop dates come from the list answer; a newly
        // inserted row gets no other fields here.
        for (CampaignInfo information :campaignLinkedList){
            Long idCampaign = information.getId();
            CampaignEntity campaignEntity = new CampaignEntity(idCampaign);

            campaignEntity.setLogoUrl(information.getLogoUrl());
            campaignEntity.setName(information.getName());
            campaignEntity.setFreeSlots(information.getFreeSlots());
            campaignEntity.setStartDate(information.getStartDate());
            campaignEntity.setStopDate(information.getStopDate());
            // Description, sticker URL, status, slots and zone points are carried over from the
            // stored row. update() writes every other column from the new entity.
            CampaignEntity oldCampaignEntity = SomApplication.getGreenDao().getDaoSession().getCampaignEntityDao().load(information.getId());
            if (oldCampaignEntity != null) {
                campaignEntity.setDescription(oldCampaignEntity.getDescription());
                campaignEntity.setStickerUrl(oldCampaignEntity.getStickerUrl());
                campaignEntity.setCampaignStatus(oldCampaignEntity.getCampaignStatus());
                campaignEntity.setSlots(oldCampaignEntity.getSlots());
                campaignEntity.setGreenPoints(oldCampaignEntity.getGreenPoints());
                campaignEntity.setYellowPoints(oldCampaignEntity.getYellowPoints());
                campaignEntity.setRedPoints(oldCampaignEntity.getRedPoints());
                // update needs an existing row, which the load above has just found.
                campaignEntityDao.update(campaignEntity);
            }
            else {
                campaignEntityDao.insert(campaignEntity);
            }
            // idCampaign is a Long, so this calls remove(Object) and drops the id by value rather
            // than an element at an index. An id that was not stored before is simply not found.
            idLinkedList.remove(idCampaign);
        }

        /**Проверка на наличие id участвуемой компании в списке*/
        Long userCampaignId = SomApplication.getCurrentUser().getUserCampaignId();
        // Example: stored ids 1, 2 and 3, answer ids 2 and 4, user campaign 3. Then 2 is updated,
        // 4 is inserted, 1 is deleted and 3 is kept. If getUserCampaignId returns null, equals is
        // false for every id and all leftover ids are deleted.
        for (Long idForDelete :
                idLinkedList) {
            if (!idForDelete.equals(userCampaignId)) {
                campaignEntityDao.deleteByKey(idForDelete);
            }
        }
        return false;
    }
}
