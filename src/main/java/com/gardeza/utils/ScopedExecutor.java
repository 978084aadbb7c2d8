package com.gardeza.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Wraps an executor so that, once shut down, pending and new tasks are silently dropped.
public class ScopedExecutor implements Executor {

  private final AtomicBoolean shutdown = new AtomicBoolean();
  private final Executor executor;

  public ScopedExecutor(@NonNull Executor executor) {
    this.executor = executor;
  }

  @Override
  public void execute(@NonNull Runnable runnable) {
    // Skips handing work to the wrapped executor once shutdown has been called.
    if (shutdown.get()) {
      return;
    }

    executor.execute(
        () -> {
          // Checked again when the task runs, so tasks queued before shutdown() but not yet
          // started are also dropped.
          if (shutdown.get()) {
            return;
          }

          runnable.run();
        });
  }

  public void shutdown() {
    shutdown.set(true);
  }
}
