/*
 * Maps a callable descriptor to its declaration, returning null when none can be resolved.
 */
package app.declaration;

import app.descriptor.CallableDescriptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeclarationResolver {
  @Nullable
  Declaration resolve(@NotNull CallableDescriptor descriptor);
}
