/*
 * Fill is one shared DrawStyle instance that carries no fields.
 */
package drawing.stub

object Fill : DrawStyle()
