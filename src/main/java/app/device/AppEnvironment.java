/*
 * Gives access to a Context, a Store and a ShopGroup together.
 */
package app.device;

import android.content.Context;

public interface AppEnvironment {

    Context getContext();

    Store getStore();

    ShopGroup getShopGroup();

}
