/*
 * Gson mapping of the search response envelope: a success flag, message and result code, plus a
 * ResultData object holding the payload and a token-validity flag.
 */
package com.alrira.globalsearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlobalSearchPojo {
    @SerializedName("Result")
    public boolean result;
    @SerializedName("Message")
    public String message;
    @SerializedName("ResultData")
    public ResultData rsData;
    @SerializedName("ResultCode")
    public String ResultCode;

    public class ResultData {
        @SerializedName("Data")
        public String Data;
        @SerializedName("IsTokenValid")
        public Boolean isTokenValid;

        /**
         * Shape of the payload object, which lists results under GlobalSearchResult.
         */
        public class Data {
            @SerializedName("GlobalSearchResult")
            public ArrayList<GlobalSearchResultPojo> globalSearchResults;
        }

    }

}
