package app.account;

/**
 * Holds the target fragment and declares no methods of its own.
 */
public class CallbackForwarder implements f.com.alibaba.fastjson.JSON.d_2.f_2 {
    public final ProductListFragment target;

    public CallbackForwarder(ProductListFragment target) {
        this.target = target;
    }
}
