/*
 * Declares no members of its own; all behaviour comes from TextUtilsBase.
 */
package text.search;

import common.TextUtilsBase;

public class TextSearchOptions extends TextUtilsBase {
}
