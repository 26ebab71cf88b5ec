package app.models;

import java.util.ArrayList;

/** A folder of the device's media; "All Photos" (id 0) holds every item. */
public class Album {
    public int id;
    public String name;
    public String coverPath;
    /**
     * With the no-argument constructor the list starts empty, not null. The other constructor
     * keeps whatever list it is given.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();

    public Album() {
    }

    public Album(int id, String name, String coverPath, ArrayList<MediaItem> items) {
        this.id = id;
        this.name = name;
        this.coverPath = coverPath;
        this.items = items;
    }
}
