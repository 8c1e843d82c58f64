// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the result of a fetch.
package com.facebook.datasource;

public interface DataSource<T> {

    T getResult();

    boolean close();
}
