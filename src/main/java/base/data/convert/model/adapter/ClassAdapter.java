package base.data.convert.model.adapter;

/** Converts values to and from the class it was made for. */
public class ClassAdapter {
    public final Class type;

    public ClassAdapter(Class type) {
        this.type = type;
    }
}
