/*
 * Declares an open class with no members, so other classes may extend it.
 */
package app.text2

public open class TextRange
