/*
 * Base for event handlers: it holds an ad-response callback given at construction and an empty
 * concurrent handler map, and its other fields start null.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractEventHandler implements EventHandler {
    public AdRequestCallback<AdResponse> factory;
    public AdLoader3 processor;
    public SessionManager sessionManager;
    public ConcurrentHashMap handlers;

    public AbstractEventHandler(AdRequestCallback<AdResponse> link) {
        handlers = new ConcurrentHashMap<>();
        this.factory = link;
    }

}
