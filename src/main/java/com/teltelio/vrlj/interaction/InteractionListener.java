package com.teltelio.vrlj.interaction;

/**
 * This has a single method, so a lambda can be passed to each class's addListener.
 */
@FunctionalInterface
public interface InteractionListener<Tintr extends Interaction> {
  /**
   * processes a given Interaction
   */
  void process(Tintr interaction);
}
