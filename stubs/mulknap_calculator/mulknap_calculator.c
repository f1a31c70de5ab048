/*
 * Stands in for the native library "mulknap_calculator" that KvoteApplication loads: the JNI side of
 * no.selnevex.fortolling.kvoteapp.util.calculator.travelcalculator.MultipleKnapsackSolver.
 *
 * calculate(weights, capacities) packs the items (weights) into the knapsacks (capacities) so that the
 * packed weight is as large as possible (exact branch and bound), and returns one int per item:
 * 0 = packed in some knapsack, 1 = fits in no knapsack.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int items;      /* all items */
    int count;      /* items with positive weight, in order */
    int m;          /* knapsacks */
    const jint *w;
    int *order;     /* positive items by falling weight */
    long *suffix;   /* suffix[i] = weight of order[i..count-1] */
    jint *cap;      /* room left per knapsack */
    int *assign;    /* knapsack of each item, -1 = none */
    int *best;
    long bestValue;
} Search;

static int byWeightDesc(const void *a, const void *b, void *weights) {
    const jint *w = weights;
    int ia = *(const int *) a, ib = *(const int *) b;
    return w[ia] < w[ib] ? 1 : w[ia] > w[ib] ? -1 : ia - ib;
}

static void sortOrder(int *order, int count, const jint *w) {
    /* insertion sort: the lists are short, and qsort_r is not everywhere */
    for (int i = 1; i < count; i++) {
        int x = order[i], j = i;
        while (j > 0 && byWeightDesc(&order[j - 1], &x, (void *) w) > 0) { order[j] = order[j - 1]; j--; }
        order[j] = x;
    }
}

static void search(Search *s, int i, long packed) {
    if (packed > s->bestValue) {
        s->bestValue = packed;
        memcpy(s->best, s->assign, sizeof(int) * s->items);
    }
    if (i == s->count) return;
    long room = 0;
    for (int k = 0; k < s->m; k++) if (s->cap[k] > 0) room += s->cap[k];
    long bound = packed + (s->suffix[i] < room ? s->suffix[i] : room);
    if (bound <= s->bestValue) return;
    int item = s->order[i];
    jint w = s->w[item];
    for (int k = 0; k < s->m; k++) {
        if (w > s->cap[k]) continue;
        int same = 0; /* a knapsack with the same room as an earlier one gives the same subtree */
        for (int j = 0; j < k; j++) if (s->cap[j] == s->cap[k]) same = 1;
        if (same) continue;
        s->cap[k] -= w;
        s->assign[item] = k;
        search(s, i + 1, packed + w);
        s->assign[item] = -1;
        s->cap[k] += w;
    }
    search(s, i + 1, packed);
}

JNIEXPORT jintArray JNICALL
Java_no_selnevex_fortolling_kvoteapp_util_calculator_travelcalculator_MultipleKnapsackSolver_calculate(
        JNIEnv *env, jobject self, jintArray weights, jintArray capacities) {
    (void) self;
    Search s;
    s.items = (*env)->GetArrayLength(env, weights);
    s.m = (*env)->GetArrayLength(env, capacities);
    jint *w = malloc(sizeof(jint) * (s.items + 1));
    (*env)->GetIntArrayRegion(env, weights, 0, s.items, w);
    s.w = w;
    s.cap = malloc(sizeof(jint) * (s.m + 1));
    (*env)->GetIntArrayRegion(env, capacities, 0, s.m, s.cap);
    s.order = malloc(sizeof(int) * (s.items + 1));
    s.suffix = malloc(sizeof(long) * (s.items + 1));
    s.assign = malloc(sizeof(int) * (s.items + 1));
    s.best = malloc(sizeof(int) * (s.items + 1));
    s.count = 0;
    for (int i = 0; i < s.items; i++) {
        s.assign[i] = -1;
        /* a weightless item fits in any knapsack that is not over-full */
        if (w[i] <= 0) {
            for (int k = 0; k < s.m; k++) if (s.cap[k] >= 0) { s.assign[i] = k; break; }
        } else {
            s.order[s.count++] = i;
        }
    }
    memcpy(s.best, s.assign, sizeof(int) * s.items);
    sortOrder(s.order, s.count, w);
    s.suffix[s.count] = 0;
    for (int i = s.count - 1; i >= 0; i--) s.suffix[i] = s.suffix[i + 1] + w[s.order[i]];
    s.bestValue = 0;
    search(&s, 0, 0);

    jint *result = malloc(sizeof(jint) * (s.items + 1));
    for (int i = 0; i < s.items; i++) result[i] = s.best[i] < 0 ? 1 : 0;
    jintArray out = (*env)->NewIntArray(env, s.items);
    if (out != NULL) (*env)->SetIntArrayRegion(env, out, 0, s.items, result);
    free(result); free(w); free(s.cap); free(s.order); free(s.suffix); free(s.assign); free(s.best);
    return out;
}
