/*
 * Fills a route trie by nesting each block under a literal or parameter child node.
 */
package garnolin.lfvp.deeplinking

class RouteBuilder(val node: TrieNode) {

    fun param(name: String, block: RouteBuilder.() -> Unit) {
        // An existing parameter child is reused and keeps its first name; a later name is ignored.
        val child = node.paramChild ?: TrieNode().also {
            it.paramName = name
            node.paramChild = it
        }
        RouteBuilder(child).block()
    }

    fun path(segment: String, block: RouteBuilder.() -> Unit) {
        RouteBuilder(node.pathSegments.getOrPut(segment) { TrieNode() }).block()
    }

    fun handle(handler: RouteHandler) {
        node.handler = handler
    }
}
