/*
 * Notification record built in one step by its constructor, with a natural order set by
 * not_sent_date, so sorting a list puts the most recently sent first.
 */
package com.synoria.myfmg.ui.connect.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Notification  implements Comparable<Notification>{

    public int not_id;
    public int noc_id;
    public String noc_libelle;
    public String not_message;
    public String not_url;
    public String not_sent_date;
    public String not_lu;


    /**
     * Copies all seven arguments into the fields of the same names, in order.
     */
    public Notification(int not_id, int noc_id, String noc_libelle, String not_message, String not_url, String not_sent_date, String not_lu){
        this.not_id = not_id;
        this.noc_id = noc_id;
        this.noc_libelle = noc_libelle;
        this.not_message = not_message;
        this.not_url = not_url;
        this.not_sent_date = not_sent_date;
        this.not_lu = not_lu;
    }

    /**
     * Parses both dates with the pattern yyyy-MM-dd HH:mm:ss and compares them in reverse: if this
     * notification was sent later than n, the result is negative and it sorts first. A null date
     * on either side, or a string that does not parse, gives 0. The formatter is created per call,
     * so no instance is shared between threads.
     */
    @Override
    public int compareTo(Notification n) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (not_sent_date == null || n.not_sent_date == null) {
            return 0;
        }
        try {
            Date date1 = simpleDateFormat.parse(not_sent_date);
            Date date2 = simpleDateFormat.parse(n.not_sent_date);
            return date2.compareTo(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
