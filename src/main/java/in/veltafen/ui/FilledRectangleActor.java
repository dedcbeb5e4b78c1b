package in.veltafen.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Solid background actor; BasicScreen only declares a field of this type.
 */
public class FilledRectangleActor extends Actor {
}
