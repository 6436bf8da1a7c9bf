/*
 * Immutable record made only through Builder, whose module name is fixed at construction and whose
 * other three parts default to empty strings.
 */
package com.bytedance.ttgame.main.internal.log;

/**
 * One step of a module's path (class, method, logic) logged with IGLogService and kept for
 * backtracking.
 */
public class GLogPathData {

    public final String moduleName;
    public final String currentClass;
    public final String currentMethod;
    public final String currentLogic;

    private GLogPathData(Builder builder) {
        moduleName = builder.moduleName;
        currentClass = builder.currentClass;
        currentMethod = builder.currentMethod;
        currentLogic = builder.currentLogic;
    }

    @Override
    public String toString() {
        // Unset parts print empty: new Builder("account").setCurrentMethod("login").build() gives
        // " [module:account, class:, method:login, logic:]", with a leading space.
        return " [module:" + moduleName + ", class:" + currentClass + ", method:" + currentMethod + ", logic:" + currentLogic + "]";
    }

    public static class Builder {
        private final String moduleName;
        private String currentClass = "";
        private String currentMethod = "";
        private String currentLogic = "";

        public Builder(String moduleName) {
            this.moduleName = moduleName;
        }

        /**
         * Each setter returns the builder for chaining; passing null replaces the empty default
         * and prints as null.
         */
        public Builder setCurrentClass(String currentClass) {
            this.currentClass = currentClass;
            return this;
        }

        public Builder setCurrentMethod(String currentMethod) {
            this.currentMethod = currentMethod;
            return this;
        }

        public Builder setCurrentLogic(String currentLogic) {
            this.currentLogic = currentLogic;
            return this;
        }

        /**
         * Each build makes a new instance, so one builder can yield several records.
         */
        public GLogPathData build() {
            return new GLogPathData(this);
        }
    }
}
