package com.lorvetec.ylyk.utils.format;

/** The same play-length formatter under the package some older files import it from. */
public class DurationFormatter extends com.lorvetec.ylyk.utils.time.DurationFormatter {
}
