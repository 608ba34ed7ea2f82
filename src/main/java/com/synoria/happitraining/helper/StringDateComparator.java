/*
 * Orders strings by the moment they name in "yyyy-MM-dd HH:mm:ss" form, and falls back to plain
 * text order when parsing fails.
 */
package com.synoria.happitraining.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class StringDateComparator implements Comparator<String> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    public int compare(String lhs, String rhs) {


        try {
            // If either string fails to parse, both are compared as text.
            return dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return lhs.compareTo(rhs);


    }
}
