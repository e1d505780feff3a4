/*
 * Owns one MYNotesRepository and forwards loading, filtering and tab-list calls to it, while
 * holding the selected tab type that the repository and the adapter read back.
 */
package com.alrira.mynotes;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alrira.bo.Notes_bo;

import java.util.ArrayList;
import java.util.List;

public class MyNoteViewModel extends AndroidViewModel {

    MYNotesRepository myNotesRepository;


    /**
     * Selected tab type, default ALL; the repository compares it case-insensitively to decide
     * whether to filter after parsing.
     */
    String type="ALL";

    public MyNoteViewModel(@NonNull Application application) {
        super(application);

        myNotesRepository=new MYNotesRepository(application,this);
    }





    public ArrayList<String> tabsDisplayNames(){
        return myNotesRepository.gettabsDispalyNames();
    }

    public ArrayList<String> tabsNotesTypes(){
        return myNotesRepository.gettabsNotesTypes();
    }


    public  void loadData(Activity activity) {
        myNotesRepository.loadData(activity);
    }

    public  void loadDataFromCache(Activity activity) {
        myNotesRepository.loadDataFromCache();
    }


    public  void getNoteListFromAPI(Activity activity) {
        myNotesRepository.callGetAllNotes(activity);
    }

    public int totalRecords(){
        return myNotesRepository.totalRecords();
    }

    /**
     * Returns the repository's own LiveData, so observers see every value the repository
     * publishes.
     */
    public MutableLiveData<List<Notes_bo>> NotesListValues(){

        return myNotesRepository.mutableNotesBo;
    }

    public void filterWithString(String values){
        myNotesRepository.filterWithString(values);
    }




    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Passes the selected tab type as the org argument, so searches stay within the current tab.
     */
    public void filterWithKeyAndOrg(String key){
        myNotesRepository.filterWithOrgAndKey(key,type);
    }
}
