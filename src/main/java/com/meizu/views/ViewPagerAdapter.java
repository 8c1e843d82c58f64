/*
 * Abstract base for a paging view's adapter. Subclasses supply the page count, create and destroy
 * page objects, and tell which view belongs to which object. Each ViewGroup callback casts to View
 * and delegates to its View overload, so a subclass may override either form. notifyDataSetChanged
 * pushes data changes to one directly set observer and then to the observable.
 */
package com.meizu.views;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * The single observer set through setDataSetObserver. It is read and written only under the
     * adapter's lock.
     */
    private DataSetObserver dataSetObserver;

    public ViewPagerAdapter() {
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
        this.startUpdate((View)container);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return this.instantiateItem((View)container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        this.destroyItem((View)container, position, object);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.setPrimaryItem((View)container, position, object);
    }

    public void finishUpdate(ViewGroup container) {
        this.finishUpdate((View)container);
    }

    public void startUpdate(View container) {
    }

    /**
     * instantiateItem and destroyItem have no working default. A subclass must override the View
     * or the ViewGroup form, or these calls throw.
     */
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(View container, int position, Object object) {
    }

    public void finishUpdate(View container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Without an override, every object gets the same answer.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    public void notifyDataSetChanged() {
        synchronized(this) {
            // The direct observer is notified under the lock so setDataSetObserver cannot swap it
            // mid-call. The observable's observers are notified afterwards, outside the lock.
            if(this.dataSetObserver != null) {
                this.dataSetObserver.onChanged();
            }
        }

        this.dataSetObservable.notifyChanged();
    }

    public void setDataSetObserver(DataSetObserver observer) {
        synchronized(this) {
            this.dataSetObserver = observer;
        }
    }

    /**
     * Every page reports the same width unless a subclass overrides this per position.
     */
    public float getPageWidth(int position) {
        return 1.0F;
    }
}
