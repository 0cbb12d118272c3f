/*
 * Lets an implementer expose its TypeInfo, which is declared never to be null.
 */
package ui.type;

import org.jetbrains.annotations.NotNull;

import types.TypeInfo;

public interface HasType {

    @NotNull
    TypeInfo getType();
}
