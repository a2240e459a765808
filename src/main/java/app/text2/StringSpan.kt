/*
 * Open subclass of StringRange that adds no members or behaviour.
 */
package app.text2

open class StringSpan : StringRange(){
}
