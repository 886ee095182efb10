/*
 * Holds the locale data that values are formatted with: the built-in number format texts, looked
 * up by format index.
 */
package ZI;

/** Locale information a group formats values with: the built-in number formats by index. */
public class E_2
{
	/**
	 * Fifty entries, index 0 to 49. Indexes 23 to 36 are null, so a lookup there finds no built-in
	 * text.
	 */
	static final String[] BUILT_IN = {
		"General", "0", "0.00", "#,##0", "#,##0.00", "\"$\"#,##0_);(\"$\"#,##0)", "\"$\"#,##0_);[Red](\"$\"#,##0)",
		"\"$\"#,##0.00_);(\"$\"#,##0.00)", "\"$\"#,##0.00_);[Red](\"$\"#,##0.00)", "0%", "0.00%", "0.00E+00", "# ?/?",
		"# ??/??", "m/d/yyyy", "d-mmm-yy", "d-mmm", "mmm-yy", "h:mm AM/PM", "h:mm:ss AM/PM", "h:mm", "h:mm:ss",
		"m/d/yyyy h:mm", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
		"#,##0_);(#,##0)", "#,##0_);[Red](#,##0)", "#,##0.00_);(#,##0.00)", "#,##0.00_);[Red](#,##0.00)",
		"_(* #,##0_);_(* (#,##0);_(* \"-\"_);_(@_)", "_(\"$\"* #,##0_);_(\"$\"* (#,##0);_(\"$\"* \"-\"_);_(@_)",
		"_(* #,##0.00_);_(* (#,##0.00);_(* \"-\"??_);_(@_)",
		"_(\"$\"* #,##0.00_);_(\"$\"* (#,##0.00);_(\"$\"* \"-\"??_);_(@_)", "mm:ss", "[h]:mm:ss", "mm:ss.0", "##0.0E+0",
		"@"};
	/**
	 * Every instance shares this one array, not a copy, so changing an element changes it for all
	 * of them.
	 */
	public String[] m_valueFormats = BUILT_IN;
}
