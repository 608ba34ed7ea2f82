/*
 * Holds one store as the server sends it: seven text fields read from JSON by the constructor and
 * written back under the same keys by toString(). Text produced by toString() can be read back by
 * the constructor only as long as the two key lists stay identical.
 */
package objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un magasin, tel que le serveur l'envoie en JSON. toString() rend ce même JSON, que le cache, les
 * marqueurs de la carte et les bulles relisent avec le constructeur.
 */
public class Magasin {

    private String mag_name;
    private String mag_address;
    private String mag_postal_code;
    private String mag_city;
    private String mag_latitude;
    private String mag_longitude;
    private String sec_libelle;

    /**
     * getString throws JSONException when a key is missing, so all seven keys are required and
     * none has a default.
     */
    public Magasin(JSONObject json) throws JSONException {
        mag_name = json.getString("mag_name");
        mag_address = json.getString("mag_address");
        mag_postal_code = json.getString("mag_postal_code");
        mag_city = json.getString("mag_city");
        mag_latitude = json.getString("mag_latitude");
        mag_longitude = json.getString("mag_longitude");
        sec_libelle = json.getString("sec_libelle");
    }

    public String get_mag_name() {
        return mag_name;
    }

    public String get_mag_address() {
        return mag_address;
    }

    public String get_mag_postal_code() {
        return mag_postal_code;
    }

    public String get_mag_city() {
        return mag_city;
    }

    public String get_mag_latitude() {
        return mag_latitude;
    }

    public String get_mag_longitude() {
        return mag_longitude;
    }

    public String get_sec_libelle() {
        return sec_libelle;
    }

    /**
     * Writes the seven keys the constructor reads. If a put fails, the error is only printed and
     * the returned JSON lacks the remaining keys, which the constructor then rejects.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("mag_name", mag_name);
            json.put("mag_address", mag_address);
            json.put("mag_postal_code", mag_postal_code);
            json.put("mag_city", mag_city);
            json.put("mag_latitude", mag_latitude);
            json.put("mag_longitude", mag_longitude);
            json.put("sec_libelle", sec_libelle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
