// Stand-in for a Kotlin stdlib facade part (not extendable in the real jar).
package common;

public class TextUtilsBase {
}
