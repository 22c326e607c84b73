/*
 * A one-method callback. The adapter decides when the end of the list is near and calls it.
 */
package app.listeners;

/**
 * Asked by ProductGridAdapter for the next page when the list nears its end.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
