package objects;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Un planning (passage prévu dans un magasin), tel que le serveur l'envoie en JSON.
 * toString() rend ce même JSON : le cache, les marqueurs de la carte et les bulles le relisent avec
 * le constructeur.
 */
public class Planning {

    /* Etats du planning (couleurs : bleu, rouge, jaune, vert) */
    public static final String ETAT_THEORIQUE = "1";
    public static final String ETAT_PREVISIONNEL = "2";
    public static final String ETAT_REALISE_SANS_CR = "3";
    public static final String ETAT_REALISE = "4";

    private String reference;
    private String magasin;
    private String adresse;
    private String cp;
    private String ville;
    private String latitude;
    private String longitude;
    private String etat;
    private String dateprev;
    private String heuredeb;
    private String heurefin;
    private boolean isPreloaded;

    private int distance;
    // La ligne de la liste (MagListAdapter.ViewHolder) qui affiche ce planning
    private RecyclerView.ViewHolder holder;

    public Planning(JSONObject json) throws JSONException {
        reference = json.getString("reference");
        magasin = json.getString("magasin");
        adresse = json.getString("adresse");
        cp = json.getString("cp");
        ville = json.getString("ville");
        // Une coordonnée absente arrive en null JSON, lue comme le texte "null"
        latitude = json.getString("latitude");
        longitude = json.getString("longitude");
        etat = json.getString("etat");
        dateprev = json.getString("dateprev");
        heuredeb = json.getString("heuredeb");
        heurefin = json.getString("heurefin");
        // Seul le cache porte l'indicateur de préchargement
        isPreloaded = json.optBoolean("is_preloaded", false);
    }

    public String getReference() {
        return reference;
    }

    public String getMagasin() {
        return magasin;
    }

    public String getAdresse() {
        return adresse;
    }

    public String getCp() {
        return cp;
    }

    public String getVille() {
        return ville;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getEtat() {
        return etat;
    }

    public String getDateprev() {
        return dateprev;
    }

    public String getHeuredeb() {
        return heuredeb;
    }

    public String getHeurefin() {
        return heurefin;
    }

    public boolean getIsPreloaded() {
        return isPreloaded;
    }

    public void setIsPreloaded(boolean isPreloaded) {
        this.isPreloaded = isPreloaded;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("reference", reference);
            json.put("magasin", magasin);
            json.put("adresse", adresse);
            json.put("cp", cp);
            json.put("ville", ville);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("etat", etat);
            json.put("dateprev", dateprev);
            json.put("heuredeb", heuredeb);
            json.put("heurefin", heurefin);
            json.put("is_preloaded", isPreloaded);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
