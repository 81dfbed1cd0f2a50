package cn.drarenia.buy.bean;

/** A named entry with an id, as the server lists them. */
public class CategoryBean {
    private String id;
    private String name;

    public CategoryBean() {
    }

    public CategoryBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
