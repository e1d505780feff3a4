/*
 * Converts date strings between the app's text formats with SimpleDateFormat in the device locale:
 * yyyy-MM-dd, MM/dd/yyyy with or without a time, and readable forms with month or weekday names.
 * Most methods cut off any time part starting at "T", parse the rest, then format it. They return
 * null or empty input unchanged and return an empty string when parsing fails. The weekday and
 * month methods hand the result to StringsModel or Utils for localized names.
 */
package com.alrira.utils;

import com.alrira.model.StringsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {


    /**
     * Turns yyyy-MM-dd, optionally followed by T and a time, into MM/dd/yyyy HH:mm:ss aa. Only the
     * date is parsed, so the time in the result is always midnight.
     */
    public static String changeDateFormat(String date){

        String convDate=date;

        if (date != null && date.length() != 0) {
            // An input of the form yyyy-MM-ddTHH:mm:ss is cut at the T so only the date is parsed.
            if (date.contains("T")) {
                date = date.substring(0, date.indexOf("T"));
            }

            SimpleDateFormat dateFormatfrom = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

            try{
                Date dt = dateFormatfrom.parse(date);
                SimpleDateFormat dateFormatto = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa",Locale.getDefault());
                convDate = dateFormatto.format(dt);
            }catch (ParseException e) {e.printStackTrace(); convDate="";}
        }

        return convDate;
    }

    /**
     * Turns MM/dd/yyyy, with anything after a T or a space dropped, into yyyy-MM-dd. This is the
     * inverse of changeDateFormatwithOutSeconds.
     */
    public static String changeDateFormatToMeetingDate(String date){

        String convDate=date;

        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                date = date.substring(0, date.indexOf("T"));
            }
            if (date.contains(" ")) {
                date = date.substring(0, date.indexOf(" "));
            }


            SimpleDateFormat dateFormatFrom = new SimpleDateFormat("MM/dd/yyyy",Locale.getDefault());
            SimpleDateFormat dateFormatTo = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            try{
                Date fmtDate = dateFormatFrom.parse(date);
                convDate = dateFormatTo.format(fmtDate);

            }catch (ParseException e) {e.printStackTrace(); convDate="";}
        }

        return convDate;
    }



    /**
     * Reads MM/dd/yyyy and adds a midnight time in MM/dd/yyyy HH:mm:ss aa form. DateFormat.parse
     * reads from the start and ignores trailing text, so an input that already has a time still
     * parses.
     */
    public static String changeDateFormatWithSeconds(String date){

        String convDate=date;

        if (date != null && date.length() != 0) {
            if (date.contains("T")) {
                date = date.substring(0, date.indexOf("T"));
            }

            SimpleDateFormat dateFormatfrom = new SimpleDateFormat("MM/dd/yyyy",Locale.getDefault());

            try{
                Date dt = dateFormatfrom.parse(date);
                SimpleDateFormat dateFormatto = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa",Locale.getDefault());
                convDate = dateFormatto.format(dt);
            }catch (ParseException e) {e.printStackTrace(); convDate="";}
        }

        return convDate;
    }

    /**
     * Turns yyyy-MM-dd into MM/dd/yyyy, dropping any time after the T.
     */
    public static String changeDateFormatwithOutSeconds(String date){

        String convDate=date;

        if (date != null && date.length() != 0) {

            if (date.contains("T")) {
                date = date.substring(0, date.indexOf("T"));
            }

            SimpleDateFormat dateFormatfrom = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

            try{
                Date dt = dateFormatfrom.parse(date);
                SimpleDateFormat dateFormatto = new SimpleDateFormat("MM/dd/yyyy",Locale.getDefault());
                convDate = dateFormatto.format(dt);
            }catch (ParseException e) {e.printStackTrace(); convDate="";}
        }

        return convDate;
    }



    /**
     * Formats a yyyy-MM-dd date as a short month name, day and year.
     */
    public static String changeDateFormatwithOutSecondsAsMonthName(String date){

        String convDate=date;

        if (date != null && date.length() != 0) {

            if (date.contains("T")) {
                date = date.substring(0, date.indexOf("T"));
            }

            SimpleDateFormat dateFormatfrom = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

            try{
                Date dt = dateFormatfrom.parse(date);
                SimpleDateFormat dateFormatto = new SimpleDateFormat("MMM dd, yyyy",Locale.getDefault());
                convDate = dateFormatto.format(dt);
            }catch (ParseException e) {e.printStackTrace(); convDate="";}

            // Runs even after a parse failure, so Utils.getLocalizedMonth may receive the empty
            // string.
            convDate = Utils.getLocalizedMonth(convDate);
        }

        return convDate;
    }


    /**
     * Gives the same output for a date in any pattern the caller supplies, but skips the cut at T
     * and the month localization step.
     */
    public static String changeDateFormatwithOutSecondsAsMonthName(String date, String currentformat){

        String convDate=date;

        if (date != null && date.length() != 0) {

            SimpleDateFormat dateFormatfrom = new SimpleDateFormat(currentformat,Locale.getDefault());

            try{
                Date dt = dateFormatfrom.parse(date);
                SimpleDateFormat dateFormatto = new SimpleDateFormat("MMM dd, yyyy",Locale.getDefault());
                convDate = dateFormatto.format(dt);
            }catch (ParseException e) {e.printStackTrace(); convDate="";}
        }

        return convDate;
    }


    /**
     * There is no null or empty check here, and a failed parse returns an empty string. The output
     * has the full weekday, short month, day and year.
     */
    public static String changeDateFormatwithDayMonth(String date, String currentformat){

        String convDate="";

        SimpleDateFormat dateFormatfrom = new SimpleDateFormat(currentformat,Locale.getDefault());

        try{
            Date dt = dateFormatfrom.parse(date);
            SimpleDateFormat dateFormatto = new SimpleDateFormat("EEEE, MMM dd, yyyy",Locale.getDefault());
            convDate = dateFormatto.format(dt);
        }catch (ParseException e) {e.printStackTrace();}
        return convDate;
    }


    /**
     * Formats as full weekday, full month and day, then swaps English names for StringsModel
     * texts. The swaps match only when the default locale produces English names; otherwise the
     * text stays as SimpleDateFormat made it.
     */
    public static String changeDateFormatWithDay(String date,String format){

        String convDate="";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format,Locale.getDefault());
        try{
            Date dt = dateFormat.parse(date);
            SimpleDateFormat currentdateformat = new SimpleDateFormat("EEEE, MMMM dd",Locale.getDefault());
            convDate = currentdateformat.format(dt);
        }catch (ParseException e) {e.printStackTrace();}

        // Weekdays are replaced before months, and each replace scans the whole string, so both
        // the weekday and the month in an English result are swapped.
        String weekDays = convDate.replace("Sunday", StringsModel.getStrings().optString(StringsModel.sunday))
                .replace("Monday", StringsModel.getStrings().optString(StringsModel.monday))
                .replace("Tuesday", StringsModel.getStrings().optString(StringsModel.tuesday))
                .replace("Wednesday", StringsModel.getStrings().optString(StringsModel.wednesday))
                .replace("Thursday", StringsModel.getStrings().optString(StringsModel.thursday))
                .replace("Friday", StringsModel.getStrings().optString(StringsModel.friday))
                .replace("Saturday", StringsModel.getStrings().optString(StringsModel.saturday))

                .replace("January", StringsModel.getStrings().optString(StringsModel.january))
                .replace("February", StringsModel.getStrings().optString(StringsModel.february))
                .replace("March", StringsModel.getStrings().optString(StringsModel.march))
                .replace("April", StringsModel.getStrings().optString(StringsModel.april))
                .replace("May", StringsModel.getStrings().optString(StringsModel.may))
                .replace("June", StringsModel.getStrings().optString(StringsModel.june))
                .replace("July", StringsModel.getStrings().optString(StringsModel.july))
                .replace("August", StringsModel.getStrings().optString(StringsModel.august))
                .replace("September", StringsModel.getStrings().optString(StringsModel.september))
                .replace("October", StringsModel.getStrings().optString(StringsModel.october))
                .replace("November", StringsModel.getStrings().optString(StringsModel.november))
                .replace("December", StringsModel.getStrings().optString(StringsModel.december));

        return weekDays;
    }


    /**
     * Cuts everything from the last colon when the time has at least two colons. Example:
     * "10:30:00 AM" has two, so the result is "10:30", dropping seconds and AM/PM together. "10:30
     * AM" has one and is returned as is.
     */
    public static String changeTimeFormat(String time){
        String time_Without_AMPM = time;

        // Deleting every non-colon character leaves only the colons, so the length is the colon
        // count.
        int occurences = time.replaceAll("[^:]","").length();
        if(occurences>1){
            time_Without_AMPM = time.substring(0, time.lastIndexOf(":"));
        }
        return time_Without_AMPM;
    }


}
