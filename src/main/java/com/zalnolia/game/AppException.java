/*
 * An exception carrying a message, an optional cause and a class name, whose last dotted part
 * serves as its short name. initialize sets all of them and returns this; describe formats them
 * and can follow the cause chain.
 */
package com.zalnolia.game;

class AppException extends MonkeyException {
    String messageText = "";
    MonkeyException causeError = null;
    String shortName = "";
    String className = "";

    public final String getMessageText() {
        return this.messageText;
    }

    public final void setMessageText(final String text) {
        this.messageText = text;
    }

    public final void setCauseError(final MonkeyException cause) {
        // Passing this stores null, so the exception never links directly to itself.
        if (cause == this) {
            this.causeError = null;
        } else {
            this.causeError = cause;
        }
    }

    public final MonkeyException getCauseError() {
        return this.causeError;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final String getClassName() {
        return this.className;
    }

    public final String describe(final boolean includeCause) {
        String text = this.shortName + ": " + this.messageText;
        if (includeCause) {
            // The walk stops after ten AppException links, so a chain that loops back also ends.
            int depth = 10;
            MonkeyException cause = this.causeError;
            while (cause != null && depth > 0) {
                if (Constants.castTo(AppException.class, cause) != null) {
                    text += "\nCaused by " + Constants.castTo(AppException.class, cause).shortName + ": " + Constants.castTo(AppException.class, cause).messageText;
                    cause = Constants.castTo(AppException.class, cause).causeError;
                    depth -= 1;
                } else {
                    text += "\nCaused by a non-Diddy exception.";
                    cause = null;
                }
            }
        }
        return text;
    }

    public final AppException initialize(final String message, final MonkeyException cause) {
        this.messageText = message;
        this.causeError = cause;
        // If the runtime type lookup finds nothing, a fixed default name is used.
        final SceneNode classType = MonkeyTypes.lookupType(this);
        if (classType != null) {
            this.className = classType.getName();
        } else {
            this.className = "diddy.exception.DiddyException";
        }
        // Example: "diddy.exception.DiddyException" gives the short name "DiddyException"; a name
        // without a dot is used whole.
        if (this.className.indexOf(".") != -1) {
            this.shortName = Constants.substring(this.className, this.className.lastIndexOf(".") + 1);
        } else {
            this.shortName = this.className;
        }
        return this;
    }
}
