package ui;

/** How a view's content is scaled: Fill, Fit or a forced factor (FillScale, FitScale, ForcedScale). */
public abstract class ScaleMode {
}
