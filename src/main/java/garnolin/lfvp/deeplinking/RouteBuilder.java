package garnolin.lfvp.deeplinking;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class RouteBuilder {
    public final TrieNode node;

    public RouteBuilder(TrieNode trieNode) {
        this.node = trieNode;
    }

    /**
     * Reuses the node's single parameter child, so a later call with another name keeps the first
     * name.
     */
    public final void param(String str, Function1 function1) {
        TrieNode trieNode = this.node;
        trieNode.getClass();
        if (trieNode.paramChild == null) {
            TrieNode trieNode2 = new TrieNode();
            trieNode2.paramName = str;
            trieNode.paramChild = trieNode2;
        }
        TrieNode trieNode3 = trieNode.paramChild;
        function1.invoke(new RouteBuilder(trieNode3));
    }

    /**
     * Adds or reuses the child for a literal segment, so repeated calls merge into one subtree.
     */
    public final void path(String str, Function1 function1) {
        TrieNode trieNode = this.node;
        trieNode.getClass();
        LinkedHashMap linkedHashMap = trieNode.pathSegments;
        Object obj = linkedHashMap.get(str);
        if (obj == null) {
            obj = new TrieNode();
            linkedHashMap.put(str, obj);
        }
        function1.invoke(new RouteBuilder((TrieNode) obj));
    }
}
