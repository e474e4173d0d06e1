package com.renvovia.gift.effect.renderer.output;

import com.renvovia.gift.effect.renderer.EffectProcessingPipeline;

/**
 * Stand-in for the gift-effect GL pipeline (its renderer cannot be had here): it keeps what the
 * effect players set and draws nothing.
 * Last target of a filter chain: the screen of the pipeline.
 */
public class ScreenEndpoint {
    public final EffectProcessingPipeline pipeline;

    public ScreenEndpoint(EffectProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }
}
