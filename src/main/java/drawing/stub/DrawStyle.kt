package drawing.stub

/** How a shape is drawn: filled ([Fill]) or outlined ([Stroke]). */
abstract class DrawStyle
