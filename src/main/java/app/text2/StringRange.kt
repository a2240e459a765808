/*
 * Open subclass of TextRange that adds no members of its own.
 */
package app.text2

public open class StringRange : TextRange(){
}
