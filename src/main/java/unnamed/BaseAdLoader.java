/*
 * Abstract base holding what an ad loader needs to start: the context, request config, builder
 * factory and request callback, all set by the constructor. The content and callback fields are
 * left null until assigned.
 */
package unnamed;

import android.content.Context;

public abstract class BaseAdLoader<T> implements AdLoader3 {
    public AdRequestCallback requestCallback;
    public ListHolder callback;
    public T content;
    public Context context;
    public AdRequestBuilderFactory tracker;
    public AdRequest2 config;

    public BaseAdLoader(Context context, AdRequest2 config, AdRequestBuilderFactory tracker, AdRequestCallback requestCallback) {
        this.context = context;
        this.config = config;
        this.tracker = tracker;
        this.requestCallback = requestCallback;
    }
}
