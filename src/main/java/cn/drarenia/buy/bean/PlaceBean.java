package cn.drarenia.buy.bean;

/** A bank the server lists for binding a card: its name and id. */
public class PlaceBean {
    private final String name;
    private final String id;

    public PlaceBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
