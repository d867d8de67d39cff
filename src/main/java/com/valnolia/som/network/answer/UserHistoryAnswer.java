/*
 * History reply holding a list of archive entries, each with string fields and two long dates. No
 * field has SerializedName, so Gson binds archive_list and each entry's fields by name. Archive
 * implements Parcelable so entries can be passed through Android parcels. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, and CREATOR is the hook
 * Android uses to rebuild entries.
 */
package com.valnolia.som.network.answer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Класс ответ от сервера. История пользователя
 */
public class UserHistoryAnswer extends SomBaseAnswer {

    private ArrayList<Archive> archive_list;

    public UserHistoryAnswer() {
    }

    public ArrayList<Archive> getArchive_list() {
        return archive_list;
    }

    @Override
    public String toString() {
        // A new default Gson on each call turns the whole reply, inherited fields included, back
        // into JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class Archive implements Parcelable {

        private String img_url;
        private String id;
        /**
         * Distance and points are held as strings, so any arithmetic on them needs parsing first.
         */
        private String distance;
        private String name;
        private String points;
        private String descr;
        private Long date_start;
        private Long date_end;

        public Long getDate_end() {
            return date_end;
        }

        public Long getDate_start() {
            return date_start;
        }


        public String getImg_url() {
            return img_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getDescr() {
            return descr;
        }

        @Override
        public int describeContents() {
            // Zero, because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six strings and then two longs. The Parcel constructor reads them back in
            // exactly this order, so changing one side without the other shifts every later field.
            dest.writeString(this.img_url);
            dest.writeString(this.id);
            dest.writeString(this.distance);
            dest.writeString(this.name);
            dest.writeString(this.points);
            dest.writeString(this.descr);
            dest.writeLong(this.date_start);
            dest.writeLong(this.date_end);
        }

        public Archive() {
        }

        private Archive(Parcel in) {
            this.img_url = in.readString();
            this.id = in.readString();
            this.distance = in.readString();
            this.name = in.readString();
            this.points = in.readString();
            this.descr = in.readString();
            this.date_start = in.readLong();
            this.date_end = in.readLong();
        }

        /**
         * Android calls createFromParcel to rebuild one entry and newArray to allocate typed
         * arrays of entries.
         */
        public static final Creator<Archive> CREATOR = new Creator<Archive>() {
            @Override
            public Archive createFromParcel(Parcel source) {
                return new Archive(source);
            }

            @Override
            public Archive[] newArray(int size) {
                return new Archive[size];
            }
        };
    }
}
