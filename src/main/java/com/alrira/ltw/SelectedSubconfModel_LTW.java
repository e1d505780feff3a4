/*
 * Keeps the chosen subconference in a static field and mirrors its id into
 * HeaderValuesModel.SUB_CONF_ID_LTW. Clearing sets the selection to null and the id to an empty
 * string.
 */
package com.alrira.ltw;

import com.alrira.Room.Tables.SubConfBoRT;
import com.alrira.model.HeaderValuesModel;

public class SelectedSubconfModel_LTW {
    private static SubConfBoRT subConfBo;

    private SelectedSubconfModel_LTW() {
    }

    public static void setSelSubConfBo(SubConfBoRT subConfBo) {
        SelectedSubconfModel_LTW.subConfBo = subConfBo;
        HeaderValuesModel.getInstance().SUB_CONF_ID_LTW = SelectedSubconfModel_LTW.subConfBo.subConfId;
    }

    public static SubConfBoRT getSelSubConfBo() {
        return subConfBo;
    }

    public static void clearSelSubConfBo() {
        subConfBo = null;
        HeaderValuesModel.getInstance().SUB_CONF_ID_LTW="";
    }
}
