/*
 * Serializable performance report that holds memory, CPU and frame-rate sections as nested beans,
 * plus a name and a type. Callers fill each section through its setters and attach it to the
 * report. Every class here renders itself as JSON through JsonUtils.toJson, so toString gives the
 * serialized fields rather than an identity string. The nested beans are static, so each can be
 * built and set without an outer instance, and of the sections only memory can be read back
 * through a getter.
 */
package com.talreren.lib.qms.fluency.entity;

import com.talreren.zaloggo.utils.JsonUtils;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class ReportEntity implements Serializable {

    private MemoryBean memory;
    private CpuBean cpu;
    private String name;
    private FpsBean fps;
    private String type;

    public MemoryBean getMemory() {
        return memory;
    }

    public void setCpu(CpuBean cpu) {
        this.cpu = cpu;
    }

    public void setFps(FpsBean fps) {
        this.fps = fps;
    }

    public void setMemory(MemoryBean memory) {
        this.memory = memory;
    }

    @Override
    @NotNull
    public String toString() {
        // Serializes the nested beans along with the report, so the string carries every section
        // that was set.
        return JsonUtils.toJson(this);
    }

    /**
     * CPU section: usage is kept as a String, while count and maxFreq are ints that stay 0 until
     * their setters run.
     */
    public static class CpuBean implements Serializable {

        private String architecture;
        private int    count;
        private int    maxFreq;
        private String name;
        private String usage;

        public void setArchitecture(String architecture) {
            this.architecture = architecture;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMaxFreq(int maxFreq) {
            this.maxFreq = maxFreq;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        @Override
        @NotNull
        public String toString() {
            return JsonUtils.toJson(this);
        }

    }

    public static class FpsBean implements Serializable {

        private String desc;
        /**
         * Stored as a double so that fractional frame rates are kept.
         */
        private double fps;
        private int    scene;

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFps(double fps) {
            this.fps = fps;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        @Override
        @NotNull
        public String toString() {
            return JsonUtils.toJson(this);
        }

    }

    public static class MemoryBean implements Serializable {

        /**
         * Free, total and user memory are doubles and totalRamMemory is a long; the caller chooses
         * the units when filling them in.
         */
        private double free;
        private double total;
        private double userMemory;
        private long   totalRamMemory;

        public void setFree(double free) {
            this.free = free;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setTotalRamMemory(long totalRamMemory) {
            this.totalRamMemory = totalRamMemory;
        }

        public void setUserMemory(double userMemory) {
            this.userMemory = userMemory;
        }

        @Override
        @NotNull
        public String toString() {
            return JsonUtils.toJson(this);
        }

    }
}
