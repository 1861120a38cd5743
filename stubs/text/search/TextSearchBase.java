// Stand-in for a Kotlin stdlib facade part (StringsKt, not extendable in the real jar).
package text.search;

public class TextSearchBase {
}
