package auth;

final class ConfigCache extends TopicTestTable {
}
