/*
 * One trie node: literal children by segment, one parameter child, an optional handler.
 */
package garnolin.lfvp.deeplinking

class TrieNode {
    var handler: RouteHandler? = null
    var paramChild: TrieNode? = null
    var paramName: String? = null
    val pathSegments = LinkedHashMap<String, TrieNode>()
}
