package app.report

/** One piece of a summary line: a literal text, a field token, or a token with its argument. */
interface Fragment
