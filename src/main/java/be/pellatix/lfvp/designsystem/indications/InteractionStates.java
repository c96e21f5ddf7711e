package be.pellatix.lfvp.designsystem.indications;

/**
 * The value an indication shows in each interaction state: normal, focused, pressed and hovered.
 */
public abstract class InteractionStates {

    public abstract Object getNormal();

    public abstract Object getFocused();

    public abstract Object getPressed();

    public abstract Object getHovered();
}
