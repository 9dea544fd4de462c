/*
 * Picks a content alpha from the theme brightness and the luminance of the current content colour,
 * with three fixed presets built on it. It also walks a jsoup node tree depth-first without
 * recursion.
 */
package ru.dalvoza.data.task

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance
import org.jsoup.select.NodeVisitor
import org.jsoup.nodes.Node

@Composable
fun resolveContentAlpha(highAlpha: Float, lowAlpha: Float): Float {
    val contentColor = LocalContentColor.current
    val lightTheme = MaterialTheme.colors.isLight
    val alpha = when {
        // In a light theme, light content (luminance above 0.5) gets highAlpha. In a dark theme,
        // dark content does. So medium emphasis on dark text in a light theme gives 0.60.
        lightTheme -> if (contentColor.luminance() > 0.5f) highAlpha else lowAlpha
        else -> if (contentColor.luminance() < 0.5f) highAlpha else lowAlpha
    }
    return alpha
}
@Composable
fun disabledAlpha() = resolveContentAlpha(highAlpha = 0.38f, lowAlpha = 0.38f)
@Composable
fun highEmphasisAlpha() = resolveContentAlpha(highAlpha = 1.00f, lowAlpha = 0.87f)
@Composable
fun mediumEmphasisAlpha() = resolveContentAlpha(highAlpha = 0.74f, lowAlpha = 0.60f)

// Depth-first walk over the subtree of root: head on entering a node, tail on leaving it.
fun traverse(visitor: NodeVisitor, root: Node) {
    var node: Node? = root
    var used = 0
    while (node != null) {
        visitor.head(node, used)
        if (node.childNodeSize() > 0) {
            node = node.childNode(0)
            used++
            continue
        }
        // Climbs out of finished subtrees, calling tail on each node it leaves. Because used holds
        // the depth below root, the climb stops at root even when root has siblings.
        while (node!!.nextSibling() == null && used > 0) {
            visitor.tail(node, used)
            node = node.parent()
            used--
        }
        visitor.tail(node, used)
        // Without this check the walk would go on into root's own siblings.
        if (node === root) {
            break
        }
        node = node.nextSibling()
    }
}
