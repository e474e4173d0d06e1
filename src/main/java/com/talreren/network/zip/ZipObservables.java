/*
 * Nests generic result holders in a single chain. Each ZipObservablesN extends the previous one
 * and adds one public field, so a holder of N results can be used wherever a smaller holder of its
 * leading types is expected. Each constructor passes the earlier values up to super and sets only
 * its own field.
 */
package com.talreren.network.zip;

/**
 * Holders for the results of zipped requests, one field per request in the order they were zipped.
 */
public class ZipObservables {

    /**
     * Base of the chain, holding the first two results; every larger holder inherits these two
     * fields.
     */
    public static class ZipObservables2<T1, T2> {
        /**
         * The fields are public and not final; values are stored as given, null included, with no
         * checks.
         */
        public T1 first;
        public T2 second;

        public ZipObservables2(T1 first, T2 second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Example: new ZipObservables3<>(a, b, c) sets first and second through the ZipObservables2
     * constructor, then sets third here.
     */
    public static class ZipObservables3<T1, T2, T3> extends ZipObservables2<T1, T2> {
        public T3 third;

        public ZipObservables3(T1 first, T2 second, T3 third) {
            super(first, second);
            this.third = third;
        }
    }

    public static class ZipObservables4<T1, T2, T3, T4> extends ZipObservables3<T1, T2, T3> {
        public T4 fourth;

        public ZipObservables4(T1 first, T2 second, T3 third, T4 fourth) {
            super(first, second, third);
            this.fourth = fourth;
        }
    }

    public static class ZipObservables5<T1, T2, T3, T4, T5> extends ZipObservables4<T1, T2, T3, T4> {
        public T5 fifth;

        public ZipObservables5(T1 first, T2 second, T3 third, T4 fourth, T5 fifth) {
            super(first, second, third, fourth);
            this.fifth = fifth;
        }
    }

    public static class ZipObservables6<T1, T2, T3, T4, T5, T6> extends ZipObservables5<T1, T2, T3, T4, T5> {
        public T6 sixth;

        public ZipObservables6(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth) {
            super(first, second, third, fourth, fifth);
            this.sixth = sixth;
        }
    }

    public static class ZipObservables7<T1, T2, T3, T4, T5, T6, T7> extends ZipObservables6<T1, T2, T3, T4, T5, T6> {
        public T7 seventh;

        public ZipObservables7(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth, T7 seventh) {
            super(first, second, third, fourth, fifth, sixth);
            this.seventh = seventh;
        }
    }

    public static class ZipObservables8<T1, T2, T3, T4, T5, T6, T7, T8> extends ZipObservables7<T1, T2, T3, T4, T5, T6, T7> {
        public T8 eighth;

        public ZipObservables8(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth, T7 seventh, T8 eighth) {
            super(first, second, third, fourth, fifth, sixth, seventh);
            this.eighth = eighth;
        }
    }

    /**
     * Largest holder in the chain: nine fields, eight of them inherited.
     */
    public static class ZipObservables9<T1, T2, T3, T4, T5, T6, T7, T8, T9> extends ZipObservables8<T1, T2, T3, T4, T5, T6, T7, T8> {
        public T9 ninth;

        public ZipObservables9(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth, T7 seventh, T8 eighth, T9 ninth) {
            super(first, second, third, fourth, fifth, sixth, seventh, eighth);
            this.ninth = ninth;
        }
    }
}
