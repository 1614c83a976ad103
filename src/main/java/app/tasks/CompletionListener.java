package app.tasks;

/** Told of either outcome of a task. */
interface CompletionListener extends OnSuccessListener, OnFailureListener {
}
