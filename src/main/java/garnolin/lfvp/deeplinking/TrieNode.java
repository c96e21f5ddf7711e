package garnolin.lfvp.deeplinking;

import java.util.LinkedHashMap;

/**
 * One route level with literal children by segment and at most one parameter child.
 */
public final class TrieNode {
    public RouteHandler handler;
    public TrieNode paramChild;
    public String paramName;
    public final LinkedHashMap pathSegments = new LinkedHashMap();
}
