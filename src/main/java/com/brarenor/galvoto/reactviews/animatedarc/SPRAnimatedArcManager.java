/*
 * View manager that exposes a spinner view to JavaScript as "SPRAnimatedArc". Each declared prop
 * is forwarded unchanged to the matching setter on the view. JavaScript sends start, stop and
 * restart commands by name, getCommandsMap turns those names into integer ids, and receiveCommand
 * calls the matching view method for each id.
 */
package com.brarenor.galvoto.reactviews.animatedarc;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;

import app.progress.view.SpinnerView;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class SPRAnimatedArcManager extends SimpleViewManager<SpinnerView> {

    /**
     * These ids link the names in getCommandsMap to the cases in receiveCommand, so a value must
     * match in both places.
     */
    public static final int COMMAND_START_ANIMATION = 1;
    public static final int COMMAND_STOP_ANIMATION = 2;
    public static final int COMMAND_RESTART_ANIMATION = 3;

    @Override
    public String getName() {
        return "SPRAnimatedArc";
    }

    @Override
    public SpinnerView createViewInstance(ThemedReactContext context) {
        return new SpinnerView(context);
    }

    /**
     * JavaScript sends the name, for example "restartAnimation", and the bridge delivers id 3 to
     * receiveCommand.
     */
    @Override
    public Map<String,Integer> getCommandsMap() {
        return MapBuilder.of(
                "stopAnimation", COMMAND_STOP_ANIMATION,
                "startAnimation", COMMAND_START_ANIMATION,
                "restartAnimation", COMMAND_RESTART_ANIMATION
        );
    }

    /**
     * An unrecognised id matches no case and is ignored, and the args array is never read.
     */
    @Override
    public void receiveCommand(SpinnerView view, int commandType, ReadableArray args) {
        switch (commandType) {
            case COMMAND_START_ANIMATION:
                view.start();
                break;
            case COMMAND_STOP_ANIMATION:
                view.stopAnimation();
                break;
            case COMMAND_RESTART_ANIMATION:
                view.restart();
                break;
        }
    }

    @ReactProp(name = "radius")
    public void setRadius(SpinnerView view, int radius) {
        view.setRadius(radius);
    }

    @ReactProp(name = "strokeWidth")
    public void setStrokeWidth(SpinnerView view, int strokeWidth) {
        view.setStrokeWidth(strokeWidth);
    }

    @ReactProp(name = "strokeStartAngle")
    public void setStrokeStartAngle(SpinnerView view, float strokeStartAngle) {
        view.setStrokeStartAngle(strokeStartAngle);
    }

    @ReactProp(name = "strokeEndAngle")
    public void setStrokeEndAngle(SpinnerView view, float strokeEndAngle) {
        view.setStrokeEndAngle(strokeEndAngle);
    }

    @ReactProp(name = "animationStartAngle")
    public void setAnimationStartAngle(SpinnerView view, float animationStartAngle) {
        view.setAnimationStartAngle(animationStartAngle);
    }

    @ReactProp(name = "animationEndAngle")
    public void setAnimationEndAngle(SpinnerView view, float animationEndAngle) {
        view.setAnimationEndAngle(animationEndAngle);
    }

    /**
     * Colours are passed as packed integers, as delivered by the bridge for the "strokeColor"
     * prop.
     */
    @ReactProp(name = "strokeColor")
    public void setStrokeColor(SpinnerView view, int strokeColor) {
        view.setStrokeColor(strokeColor);
    }

    @ReactProp(name = "animationDuration")
    public void setAnimationDuration(SpinnerView view, float animationDuration) {
        view.setAnimationDuration(animationDuration);
    }

    @ReactProp(name = "animationDelay")
    public void setAnimationDelay(SpinnerView view, float animationDelay) {
        view.setAnimationDelay(animationDelay);
    }

    @ReactProp(name = "animationRepeatCount")
    public void setAnimationRepeatCount(SpinnerView view, int animationRepeatCount) {
        view.setAnimationRepeatCount(animationRepeatCount);
    }
}
