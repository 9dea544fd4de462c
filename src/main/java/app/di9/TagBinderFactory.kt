/*
 * A logger factory that gives each tag a TreeLogger over a new LogTree for that tag.
 */
package app.di9

import logging.LogTree
import logging.Logger2.LoggerFactory
import logging.TreeLogger

class TagBinderFactory : LoggerFactory {

    override fun create(tag: String): TreeLogger {
        return TreeLogger(LogTree(tag))
    }

}
